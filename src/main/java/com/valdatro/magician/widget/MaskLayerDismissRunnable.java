/*
 * Wraps the dismissal of a CustomMaskLayerView in a Runnable so it can run later.
 */
package com.valdatro.magician.widget;

class MaskLayerDismissRunnable implements Runnable{
    final CustomMaskLayerView layerView;

    MaskLayerDismissRunnable(CustomMaskLayerView layerView) {
        this.layerView = layerView;
    }

    @Override
    public void run() {
        layerView.dismiss();
    }
}

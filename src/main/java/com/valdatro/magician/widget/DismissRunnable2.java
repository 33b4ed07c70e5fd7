package com.valdatro.magician.widget;

/**
 * Task that dismisses the given mask layer when it runs.
 */
class DismissRunnable2 implements Runnable{
    final CustomMaskLayerView layerView;

    DismissRunnable2(CustomMaskLayerView layerView) {
        this.layerView = layerView;
    }

    @Override
    public void run() {
        layerView.dismiss();
    }
}

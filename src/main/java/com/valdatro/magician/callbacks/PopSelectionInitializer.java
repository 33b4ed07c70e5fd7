package com.valdatro.magician.callbacks;

import com.valdatro.magician.widget.PopSelectionView;

/**
 * Fills a PopSelectionView before it is shown.
 */
public interface PopSelectionInitializer {
    void initPopView(PopSelectionView view);
}

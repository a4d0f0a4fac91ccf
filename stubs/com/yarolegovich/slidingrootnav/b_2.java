/*
 * Small working replacement, written for this project, for the menu of the sliding root menu
 * library, which no registry serves. a() closes the menu; the toolbar's button opens and closes it.
 */
package com.yarolegovich.slidingrootnav;

import android.view.View;

public class b_2 {
    private final View menu;
    private final View screen;
    private final boolean locked;
    private boolean opened;

    b_2(View menu, View screen, boolean locked) {
        this.menu = menu;
        this.screen = screen;
        this.locked = locked;
    }

    /**
     * Closes at once, unlike the library's menu, which slides shut with an animation.
     */
    public void a() {
        set(false);
    }

    void toggle() {
        if (!locked) {
            set(!opened);
        }
    }

    // The content slides right by the menu layout's own width and shows the menu beside it.
    void set(boolean opened) {
        this.opened = opened;
        menu.setVisibility(opened ? View.VISIBLE : View.INVISIBLE);
        screen.setTranslationX(opened ? menu.getLayoutParams().width : 0);
    }
}

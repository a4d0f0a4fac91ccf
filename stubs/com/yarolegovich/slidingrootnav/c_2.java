/*
 * Small working replacement, written for this project, for the builder of the sliding root menu
 * library, which no registry serves; only the members that SampleActivity calls. a() puts the
 * menu layout under the activity's content, which slides right to show it.
 * a(boolean) is taken to say whether the menu starts open, b(boolean) whether the menu is locked
 * shut, so that the toolbar's button does nothing; SampleActivity turns both off.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class c_2 {
    private final Activity activity;
    private Toolbar toolbar;
    private boolean opened;
    private boolean locked;
    private int menuLayout;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public c_2 a(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public c_2 a(boolean opened) {
        this.opened = opened;
        return this;
    }

    public c_2 b(boolean locked) {
        this.locked = locked;
        return this;
    }

    /**
     * The menu keeps no state of its own across a restart, so there is nothing to read back.
     */
    public c_2 a(Bundle savedInstanceState) {
        // The library's builder restores from this bundle whether the menu was open; this stub
        // ignores it.
        return this;
    }

    public c_2 a(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    /**
     * No drag gesture is set up, unlike the library, where dragging the content also opens the
     * menu.
     */
    public b_2 a() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View screen = content.getChildAt(0);
        content.removeView(screen);
        FrameLayout root = new FrameLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(menuLayout, root, false);
        root.addView(menu);
        root.addView(screen);
        content.addView(root);

        final b_2 nav = new b_2(menu, screen, locked);
        nav.set(opened);
        if (toolbar != null) {
            toolbar.setNavigationIcon(new DrawerArrowDrawable(toolbar.getContext()));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nav.toggle();
                }
            });
        }
        return nav;
    }
}

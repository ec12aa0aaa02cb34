/*
 * Runs one toolbar action when executed: kind 0 collapses an expanded action view, and any other
 * kind invalidates the menu so it is rebuilt.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {

    public final int kind;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Toolbar toolbar = this.toolbar;
        switch (kind) {
            case 0 -> toolbar.collapseActionView();
            default -> toolbar.invalidateMenu();
        }
    }
}

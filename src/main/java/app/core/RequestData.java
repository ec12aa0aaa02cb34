package app.core;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One bottom-navigation tab: its clickable container, icon and label (kind 0). Other kinds hold
 * their three parts under the same fields.
 */
public final class RequestData {
    public final Object container;
    public final Object icon;
    public final Object label;
    public final int kind;
    /** The same three parts as an upload request: address, body and API key. */
    public final Object url;
    public final Object body;
    public final Object apiKey;

    public RequestData(LinearLayout container, ImageView icon, TextView label, int kind) {
        this((Object) container, icon, label, kind);
    }

    public RequestData(Object container, Object icon, Object label, int kind) {
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.kind = kind;
        this.url = container;
        this.body = icon;
        this.apiKey = label;
    }
}

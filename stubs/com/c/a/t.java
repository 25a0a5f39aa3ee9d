// Stand-in for Picasso's obfuscated entry point, written for this app: hands on to the real Picasso 2.5.2.
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public Request a(String path) {
        return new Request(picasso.load(path));
    }

    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(ImageView target, Callback callback) {
            creator.into(target, callback);
        }
    }
}

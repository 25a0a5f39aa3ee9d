// Stand-in for the support library's Fragment, written for this app: a plain object hosted by a framework fragment, whose activity is an e.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    final Host host = new Host();
    private Bundle arguments;

    public Fragment() {
        host.fragment = this;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public e getActivity() {
        return (e) host.getActivity();
    }

    public Context getContext() {
        return host.getContext();
    }

    public Resources getResources() {
        return host.getResources();
    }

    public String getString(int resId) {
        return host.getString(resId);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
        host.setArguments(args);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** The framework fragment that stands in the activity for a support Fragment. */
    public static class Host extends android.app.Fragment {
        Fragment fragment;

        public Host() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (fragment != null) {
                fragment.onCreate(savedInstanceState);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment == null ? null : fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (fragment != null) {
                fragment.onActivityCreated(savedInstanceState);
            }
        }
    }
}

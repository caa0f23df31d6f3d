/*
 * Shows a fragment whose view is inflated from fragment_bd_content and which adds nothing to the
 * parent lifecycle calls. Instances are built through the static Companion, which stores a type id
 * and type name in the fragment's arguments bundle.
 */
package com.jallalia.elephant.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalia.elephant.R;
import com.jallalia.elephant.base.BaseFragment;

public final class BDFragmentContent extends BaseFragment {
    public static final Companion Companion = new Companion();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bd_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public static final class Companion {
        /**
         * The private constructor means the static Companion field holds the only instance, so
         * callers use BDFragmentContent.Companion.newInstance.
         */
        private Companion() {
        }

        /**
         * Arguments are set on the new, unattached fragment, so both strings are kept if the
         * system recreates it; a null id or name is stored as null.
         */
        public final BDFragmentContent newInstance(String typeId, String typeName) {
            BDFragmentContent fragment = new BDFragmentContent();
            Bundle args = new Bundle();
            args.putString("typeId", typeId);
            args.putString("typeName", typeName);
            fragment.setArguments(args);
            return fragment;
        }
    }
}

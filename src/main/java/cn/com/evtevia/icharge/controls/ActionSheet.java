/*
 * Builds a bottom-anchored dialog in code with no layout file. A Builder gathers the title, choice
 * labels, cancel label, outside-touch setting and listener, and show() constructs the view tree
 * and shows it. A choice click clears the isCancel flag, tells the listener the index and
 * dismisses; the cancel button, back or an outside touch leave the flag set. The dismiss listener
 * then reports that flag, so for a choice onDismiss comes after onOtherButtonClick.
 */
package cn.com.evtevia.icharge.controls;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Choice sheet at the bottom of the screen: a title, one button per choice and a cancel button.
 * Built with createBuilder(...)...show(); the listener hears which choice was taken and when the
 * sheet closes.
 */
public class ActionSheet {

    public interface ActionSheetListener {
        /** index counts the choices in the order given to setOtherButtonTitles, from 0. */
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        /** isCancel is false only when a choice closed the sheet. */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    private Dialog dialog;
    /**
     * Starts true and only a choice click clears it, so every other way of closing reports a
     * cancel.
     */
    private boolean isCancel = true;

    /**
     * Each call starts a fresh Builder for the given context, which must be one that can host a
     * dialog, such as an Activity.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    private ActionSheet(final Builder b) {
        Context context = b.context;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp times density, truncated by the cast; at density 2.75 a button is 132 px,
        // the title padding 33 px and the cancel gap 22 px.
        int buttonHeight = (int) (48 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Only a null title skips the row; an empty string still adds a padded blank row.
        if (b.title != null) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(b.title);
            tvTitle.setTextColor(Color.GRAY);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
            root.addView(tvTitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // otherTitles must not be null, since its length is read here; with the default empty
        // array only the cancel button appears.
        for (int i = 0; i < b.otherTitles.length; i++) {
            // A final copy of i per pass, so each button reports its own position rather than the
            // loop's last value.
            final int index = i;
            Button button = new Button(context);
            button.setText(b.otherTitles[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss, because the dismiss listener reads it to tell a choice
                    // from a cancel.
                    isCancel = false;
                    if (b.listener != null) {
                        b.listener.onOtherButtonClick(ActionSheet.this, index);
                    }
                    dialog.dismiss();
                }
            });
            root.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        }
        Button cancel = new Button(context);
        cancel.setText(b.cancelTitle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also dismisses, so the dismiss listener runs with isCancel still true.
                dialog.cancel();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        // An 8 dp gap sets the cancel button apart from the choices.
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Only outside touches follow this setting; back presses still cancel, since setCancelable
        // is left at its default.
        dialog.setCanceledOnTouchOutside(b.cancelableOnTouchOutside);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (b.listener != null) {
                    b.listener.onDismiss(ActionSheet.this, isCancel);
                }
            }
        });
        Window window = dialog.getWindow();
        // The transparent window background lets only the white root show, and bottom gravity with
        // full width turns it into a sheet along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private Context context;
        private String cancelTitle;
        /**
         * Starts empty, not null, so a sheet with no choices still builds.
         */
        private String[] otherTitles = new String[0];
        private String title;
        /**
         * Defaults to false, so an outside touch leaves the sheet open unless this is set.
         */
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherTitles = titles;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds a new sheet on each call; calling it twice shows two dialogs that share this
         * builder's listener.
         */
        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(this);
            sheet.dialog.show();
            return sheet;
        }
    }
}

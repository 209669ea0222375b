/*
 * Shows debug pages as a scrolling list built in code. start() keeps the page list out of the
 * intent: it stores a copy in the static MODELS map under a new int id and passes only that id.
 * onCreate() looks the list up and builds the views; onDestroy() drops the entry once the activity
 * is finishing. Each page is either one button running its action or a bold header followed by one
 * row per item, the row's kind chosen by the item's class. Edit and change rows open dialogs that
 * hand the result to the item's setting and then reread the row's value from it.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The debug panel: lists the pages it was started with, each page's title and then its items
 * (a value to copy, a value to edit, a choice, a switch or a button). A page with an action shows as a button.
 */
public class DebugToolsActivity extends Activity {
    private static final String EXTRA_MODELS_ID = "debug_models_id";
    /**
     * Every access synchronizes on the map itself; an entry lives from start() until its panel
     * finishes.
     */
    private static final Map<Integer, List<DebugModel>> MODELS = new HashMap<>();
    /**
     * Only raised under the MODELS lock, so ids start at 1 and do not repeat in a process before
     * the int wraps; the default 0 of getIntExtra therefore matches no entry.
     */
    private static int lastId;

    /** Opens a panel that shows the given pages. */
    public static void start(Context context, List<DebugModel> models) {
        int id;
        synchronized (MODELS) {
            id = ++lastId;
            // The copy keeps later changes to the caller's list away from an open panel; the page
            // objects themselves are shared.
            MODELS.put(id, new ArrayList<>(models));
        }
        Intent intent = new Intent(context, DebugToolsActivity.class).putExtra(EXTRA_MODELS_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<DebugModel> models;
        synchronized (MODELS) {
            models = MODELS.get(getIntent().getIntExtra(EXTRA_MODELS_ID, 0));
        }
        // A missing or unknown id closes the panel at once; MODELS is static memory, so a panel
        // recreated in a new process finds nothing.
        if (models == null) {
            finish();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        list.setPadding(padding, padding, padding, padding);
        for (DebugModel model : models) {
            // A page with an action shows only its button; any items it has are not shown.
            if (model.getAction() != null) {
                Button entry = new Button(this);
                entry.setText(model.getTitle());
                entry.setOnClickListener(v -> model.getAction().run());
                list.addView(entry);
                continue;
            }
            TextView header = new TextView(this);
            header.setText(model.getTitle());
            header.setTextSize(18);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setPadding(0, dp(12), 0, dp(4));
            list.addView(header);
            for (DebugModelItem item : model.getItems()) {
                list.addView(createItemView(item));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish drops the entry; a destroy for a configuration change keeps it, so
        // the recreated activity, started from the same intent, finds its pages again.
        if (isFinishing()) {
            synchronized (MODELS) {
                MODELS.remove(getIntent().getIntExtra(EXTRA_MODELS_ID, 0));
            }
        }
    }

    /**
     * An item of a class none of the branches names yields an empty row.
     */
    private View createItemView(DebugModelItem item) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, dp(6), 0, dp(6));
        TextView title = new TextView(this);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView value = new TextView(this);
        if (item instanceof DebugModelItemCopyFac.DebugModelItemCopy) {
            DebugModelItemCopyFac.DebugModelItemCopy copy = (DebugModelItemCopyFac.DebugModelItemCopy) item;
            DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy setting = copy.getSetting();
            title.setText(setting.showTitle());
            // The value is read from defaultValue() now and again each time the item calls its
            // view updater; post() runs that reread on the UI thread.
            Runnable refresh = () -> value.setText(setting.defaultValue());
            refresh.run();
            copy.setViewUpdater(() -> value.post(refresh));
            row.addView(title);
            row.addView(value);
            // Copies the text the row currently shows, not a freshly read value.
            row.setOnClickListener(v -> copyText(setting.showTitle(), value.getText()));
        } else if (item instanceof DebugModelItemEditFac.DebugModelItemEdit) {
            DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting =
                    ((DebugModelItemEditFac.DebugModelItemEdit) item).getSetting();
            title.setText(setting.showTitle());
            value.setText(setting.defaultValue());
            Button edit = new Button(this);
            edit.setText(setting.rightButtonShow());
            edit.setOnClickListener(v -> showEditDialog(setting, value));
            row.addView(title);
            row.addView(value);
            row.addView(edit);
        } else if (item instanceof DebugModelItemChangeFac.DebugModelItemChange) {
            DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<?> setting =
                    ((DebugModelItemChangeFac.DebugModelItemChange<?>) item).getSetting();
            title.setText(setting.showTitle());
            value.setText(setting.defaultChange());
            row.addView(title);
            row.addView(value);
            row.setOnClickListener(v -> showChangeDialog(setting, value));
        } else if (item instanceof DebugModelItemSwitchFac.DebugModelItemSwitch) {
            DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting =
                    ((DebugModelItemSwitchFac.DebugModelItemSwitch) item).getSetting();
            Switch toggle = new Switch(this);
            toggle.setText(setting.showTitle());
            toggle.setChecked(setting.defaultValue());
            // A setting answering false to canClick shows its state but cannot be toggled.
            toggle.setEnabled(setting.canClick());
            // Set after setChecked, so the initial value does not call onChangeValue; only later
            // toggles do.
            toggle.setOnCheckedChangeListener((view, checked) -> setting.onChangeValue(this, checked));
            row.addView(toggle);
        } else if (item instanceof DebugModelItemButtonFac.DebugModelItemButton) {
            DebugModelItemButtonFac.MISettingButton setting = ((DebugModelItemButtonFac.DebugModelItemButton) item).getSetting();
            Button button = new Button(this);
            button.setText(setting.showTitle());
            button.setOnClickListener(v -> setting.onClick(this));
            row.addView(button);
        }
        return row;
    }

    private void copyText(String label, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(this, "Copied: " + text, Toast.LENGTH_SHORT).show();
    }

    private void showEditDialog(DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting, TextView value) {
        EditText input = new EditText(this);
        input.setText(setting.defaultValue());
        // The positive button gets a null listener here and its real one after show(), since only
        // a shown dialog has the button; a listener set on the button itself replaces the dialog's
        // handler, which would dismiss on every click.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(setting.editDialogTitleShow())
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // a false answer keeps the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (setting.onChangeValue(this, input.getText().toString())) {
                dialog.dismiss();
                // The row then shows whatever defaultValue() reports after the change, which need
                // not be the text typed.
                value.setText(setting.defaultValue());
            }
        });
    }

    private <T> void showChangeDialog(DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<T> setting, TextView value) {
        // The dialog's indexes follow this list's order: a click on the third title gives which =
        // 2 and passes choices.get(2) to the setting.
        List<ExpandItem<T>> choices = setting.defaultValue();
        String[] titles = new String[choices.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = choices.get(i).showTitle();
        }
        new AlertDialog.Builder(this)
                .setTitle(setting.changePageTitle())
                .setItems(titles, (dialog, which) -> {
                    setting.onChangeValue(this, choices.get(which));
                    // The row shows defaultChange() as the setting reports it after taking the
                    // choice.
                    value.setText(setting.defaultChange());
                })
                .show();
    }

    private int dp(int value) {
        // Converts dp to pixels, cutting off the fraction: 12 dp at density 2.75 gives 33 px, and
        // 6 dp at density 1.5 gives 9 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}

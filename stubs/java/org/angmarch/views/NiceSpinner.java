// Stand-in for nice-spinner's org.angmarch.views.NiceSpinner, which no package registry serves: only the members the
// app calls. A text view showing the selected entry of its app:entries list; a tap opens the list in a popup.
package org.angmarch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.alredex.vocalremover.R;

public class NiceSpinner extends AppCompatTextView {

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    private CharSequence[] entries = new CharSequence[0];
    private OnSpinnerItemSelectedListener listener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner);
        CharSequence[] values = a.getTextArray(R.styleable.NiceSpinner_entries);
        a.recycle();
        if (values != null) {
            entries = values;
        }
        setClickable(true);
        setOnClickListener(v -> showDropDown());
        setSelectedIndex(0);
    }

    /** Shows entry index without telling the listener, as a selection made in code. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < entries.length) {
            setText(entries[index]);
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showDropDown() {
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(this, view, position, id);
            }
        });
        popup.show();
    }
}

/*
 * A vertical list with one check box per attribute, which setList builds. Each box's listener
 * keeps selectedAttrList in step with it. The selection outlives setList, and the getters return
 * the live lists, not copies. clear() unchecks both the list and the boxes.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ru.zenrenix.www.Storage.Candidate.Attribute;

/**
 * The attributes a candidate can have, one check box each; selectedAttrList holds the checked
 * ones. Fill the selection before setList so the boxes show it.
 */
public class CandidateAttributesList extends LinearLayout {

    /**
     * contains and remove match entries by Attribute.equals.
     */
    private final ArrayList<Attribute> selectedAttrList = new ArrayList<>();

    private ArrayList<Attribute> list = new ArrayList<>();

    public CandidateAttributesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ArrayList<Attribute> getSelectedAttrList() {
        return selectedAttrList;
    }

    public ArrayList<Attribute> getList() {
        return list;
    }

    public void setList(ArrayList<Attribute> list) {
        this.list = list;
        removeAllViews();
        for (Attribute attribute : list) {
            CheckBox box = new CheckBox(getContext());
            // An attribute without a record gets an empty label.
            box.setText(attribute.getAttrRecord() == null ? "" : attribute.getAttrRecord().getName());
            box.setChecked(selectedAttrList.contains(attribute));
            box.setOnCheckedChangeListener((view, isChecked) -> {
                // The entry is removed before it is added, so the list never holds the same
                // attribute twice, even if a checked box is checked again.
                selectedAttrList.remove(attribute);
                if (isChecked) {
                    selectedAttrList.add(attribute);
                }
            });
            addView(box);
        }
    }

    /** Unchecks every attribute. */
    public void clear() {
        // The list is emptied first. Each setChecked(false) below then fires a listener that finds
        // nothing to remove, and boxes that are already unchecked fire nothing.
        selectedAttrList.clear();
        // The cast needs every child to be a check box, which holds as long as setList alone adds
        // children.
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckBox) getChildAt(i)).setChecked(false);
        }
    }
}

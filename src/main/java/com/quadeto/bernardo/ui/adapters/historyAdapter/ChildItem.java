package com.quadeto.bernardo.ui.adapters.historyAdapter;

public class ChildItem extends Item {

    private int position;

    public ChildItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The child layout is inflated for this row.
     */
    @Override
    public int getTypeItem() {
        return TYPE_FIRST_CHILD;
    }
}

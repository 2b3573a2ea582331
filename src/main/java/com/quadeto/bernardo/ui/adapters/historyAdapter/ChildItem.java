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
     * Returns 2, equal to Item.TYPE_FIRST_CHILD, so the child layout is inflated.
     */
    @Override
    public int getTypeItem() {
        return 2;
    }
}

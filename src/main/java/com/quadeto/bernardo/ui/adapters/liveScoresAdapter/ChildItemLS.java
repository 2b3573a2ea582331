package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

import com.quadeto.bernardo.models.pojo.Tournament;

/**
 * One league row of the live scores list, wrapping its Tournament. The position that callers pass
 * is not used.
 */
public class ChildItemLS extends Item {

    private Tournament tournament;

    public ChildItemLS(Tournament tournament, int position) {
        this.tournament = tournament;
    }

    public Tournament getTourObject() {
        return tournament;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}

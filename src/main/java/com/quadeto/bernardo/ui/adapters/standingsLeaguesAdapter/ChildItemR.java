package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

import com.quadeto.bernardo.models.pojo.Tournament;

/**
 * One tournament row of the standings leagues list. The position that callers pass is not used.
 */
public class ChildItemR extends Item {

    private Tournament tournament;

    public ChildItemR(Tournament tournament, int position) {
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

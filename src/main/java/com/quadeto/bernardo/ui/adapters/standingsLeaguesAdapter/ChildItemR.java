package com.quadeto.bernardo.ui.adapters.standingsLeaguesAdapter;

import com.quadeto.bernardo.models.pojo.Tournament;

/**
 * One tournament row of the standings leagues list. position is stored as given.
 */
public class ChildItemR extends Item {

    private int position;
    private Tournament tournament;

    public ChildItemR(Tournament tournament, int position) {
        this.tournament = tournament;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Tournament getTourObject() {
        return tournament;
    }

    public void setTourObject(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}

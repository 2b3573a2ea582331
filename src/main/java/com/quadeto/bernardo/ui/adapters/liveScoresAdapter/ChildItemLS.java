package com.quadeto.bernardo.ui.adapters.liveScoresAdapter;

import com.quadeto.bernardo.models.pojo.Tournament;

/**
 * One league row of the live scores list, wrapping its Tournament. position is stored as given.
 */
public class ChildItemLS extends Item {

    private int position;
    private Tournament tournament;

    public ChildItemLS(Tournament tournament, int position) {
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

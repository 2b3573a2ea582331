package com.quadeto.bernardo.ui.adapters.liveScoreDetails;

import com.quadeto.bernardo.models.pojo.Games;

/**
 * One game row. It always returns TYPE_HISTORY_GAME, whatever the game's state. position
 * is stored as given.
 */
public class ChildItem extends Item {

    private int position;
    private Games games;

    public ChildItem(Games games, int position) {
        this.games = games;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Games getGamesObject() {
        return games;
    }

    public void setGamesObject(Games games) {
        this.games = games;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HISTORY_GAME;
    }
}

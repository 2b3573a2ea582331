package com.quadeto.bernardo.ui.adapters.football_players;

import com.quadeto.bernardo.models.pojo.Player;

import java.io.Serializable;

/**
 * Grid cell that holds one Player. PlayersAdapter reads it through getPlayerObject.
 */
public class ChildItem extends Item implements Serializable {

    private int position;
    private Player player;

    public ChildItem(Player player) {
        this.player = player;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Player getPlayerObject() {
        return player;
    }

    public void setPlayerObject(Player player) {
        this.player = player;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_ITEM;
    }

}

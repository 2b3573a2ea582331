package com.quadeto.bernardo.ui.adapters.football_players;

import com.quadeto.bernardo.models.pojo.Player;

/**
 * Grid cell that holds one Player. PlayersAdapter reads it through getPlayerObject.
 */
public class ChildItem extends Item {

    private Player player;

    public ChildItem(Player player) {
        this.player = player;
    }

    public Player getPlayerObject() {
        return player;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_ITEM;
    }

}

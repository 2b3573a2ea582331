/*
 * Wraps a UserBet as a predictions-list entry of type TYPE_HISTORY; the setter lets the same entry
 * be pointed at another bet without building a new item.
 */
package com.quadeto.bernardo.ui.adapters.predictions;

import com.quadeto.bernardo.fantasygame.UserBet;

public class HistoryItem extends Item {

    private UserBet userBet;

    public HistoryItem(UserBet iUserBet) {

        userBet = iUserBet;

    }//Constructor

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }

    @Override
    public int getTypeItem() {
        return Item.TYPE_HISTORY;
    }

}//HistoryItem

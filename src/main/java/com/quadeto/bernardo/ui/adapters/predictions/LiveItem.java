/*
 * Wraps a UserBet as a predictions-list entry of type TYPE_LIVE; it is Serializable, but
 * serializing it succeeds only if the UserBet it holds is serializable too.
 */
package com.quadeto.bernardo.ui.adapters.predictions;

import com.quadeto.bernardo.fantasygame.UserBet;

import java.io.Serializable;

public class LiveItem extends Item implements Serializable {

    private UserBet userBet;

    public LiveItem(UserBet iUserBet) {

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
        return Item.TYPE_LIVE;
    }

}//LiveItem

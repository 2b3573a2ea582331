/*
 * Field-less entry reporting Item.TYPE_WALLET, the code 10 declared in Item.
 */
package com.quadeto.bernardo.ui.adapters.predictions;

public class WalletHeaderItem extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_WALLET;
    }

}//WalletHeaderItem

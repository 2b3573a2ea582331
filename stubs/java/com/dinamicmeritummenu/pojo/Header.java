// Stand-in for the maker's library com.dinamicmeritummenu (not published): the drawer menu's style values (colours carry a leading "#").
package com.dinamicmeritummenu.pojo;

import java.io.Serializable;

/**
 * Style of the drawer menu, as the menuHeader element of the main data file gives it.
 */
public class Header implements Serializable {

    private String menuVErsion;
    private String menuType;
    private String menuDialog;
    private String menuBgColor;
    private String menuOffset;
    private String menuSeparatorColor;
    private String menuSelectedColor;
    private String menuPicture;
    private String menuPictureTs;
    private String menuExtendedPicUrl;
    private String menuExtendedPicUrlTs;
    private String menuFontUpperCase;
    private String cellRatio;
    private String cellFont;
    private String cellFontColor;
    private String cellFontSize;
    private String subRowBgColor;
    private String subrowBgAlpha;
    private String subrowFontColor;
    private String subrowFont;
    private String subrowFontSize;
    private String subrowScroll;
    private String subrowIconNr;
    private String subRowIconOffset;
    private String subrowRatio;
    private String subrowOffset;
    private String subrowSeperatorColor;
    private String subrowFontUpperCase;

    public void setMenuVErsion(String menuVErsion) {
        this.menuVErsion = menuVErsion;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setMenuDialog(String menuDialog) {
        this.menuDialog = menuDialog;
    }

    public String getMenuBgColor() {
        return menuBgColor;
    }

    public void setMenuBgColor(String menuBgColor) {
        this.menuBgColor = menuBgColor;
    }

    public void setMenuOffset(String menuOffset) {
        this.menuOffset = menuOffset;
    }

    public String getMenuSeparatorColor() {
        return menuSeparatorColor;
    }

    public void setMenuSeparatorColor(String menuSeparatorColor) {
        this.menuSeparatorColor = menuSeparatorColor;
    }

    public String getMenuSelectedColor() {
        return menuSelectedColor;
    }

    public void setMenuSelectedColor(String menuSelectedColor) {
        this.menuSelectedColor = menuSelectedColor;
    }

    public String getMenuPicture() {
        return menuPicture;
    }

    public void setMenuPicture(String menuPicture) {
        this.menuPicture = menuPicture;
    }

    public String getMenuPictureTs() {
        return menuPictureTs;
    }

    public void setMenuPictureTs(String menuPictureTs) {
        this.menuPictureTs = menuPictureTs;
    }

    public void setMenuExtendedPicUrl(String menuExtendedPicUrl) {
        this.menuExtendedPicUrl = menuExtendedPicUrl;
    }

    public void setMenuExtendedPicUrlTs(String menuExtendedPicUrlTs) {
        this.menuExtendedPicUrlTs = menuExtendedPicUrlTs;
    }

    public String getMenuFontUpperCase() {
        return menuFontUpperCase;
    }

    public void setMenuFontUpperCase(String menuFontUpperCase) {
        this.menuFontUpperCase = menuFontUpperCase;
    }

    public void setCellRatio(String cellRatio) {
        this.cellRatio = cellRatio;
    }

    public void setCellFont(String cellFont) {
        this.cellFont = cellFont;
    }

    public String getCellFontColor() {
        return cellFontColor;
    }

    public void setCellFontColor(String cellFontColor) {
        this.cellFontColor = cellFontColor;
    }

    public String getCellFontSize() {
        return cellFontSize;
    }

    public void setCellFontSize(String cellFontSize) {
        this.cellFontSize = cellFontSize;
    }

    public String getSubRowBgColor() {
        return subRowBgColor;
    }

    public void setSubRowBgColor(String subRowBgColor) {
        this.subRowBgColor = subRowBgColor;
    }

    public String getSubrowBgAlpha() {
        return subrowBgAlpha;
    }

    public void setSubrowBgAlpha(String subrowBgAlpha) {
        this.subrowBgAlpha = subrowBgAlpha;
    }

    public String getSubrowFontColor() {
        return subrowFontColor;
    }

    public void setSubrowFontColor(String subrowFontColor) {
        this.subrowFontColor = subrowFontColor;
    }

    public void setSubrowFont(String subrowFont) {
        this.subrowFont = subrowFont;
    }

    public String getSubrowFontSize() {
        return subrowFontSize;
    }

    public void setSubrowFontSize(String subrowFontSize) {
        this.subrowFontSize = subrowFontSize;
    }

    public void setSubrowScroll(String subrowScroll) {
        this.subrowScroll = subrowScroll;
    }

    public String getSubrowIconNr() {
        return subrowIconNr;
    }

    public void setSubrowIconNr(String subrowIconNr) {
        this.subrowIconNr = subrowIconNr;
    }

    public void setSubRowIconOffset(String subRowIconOffset) {
        this.subRowIconOffset = subRowIconOffset;
    }

    public void setSubrowRatio(String subrowRatio) {
        this.subrowRatio = subrowRatio;
    }

    public void setSubrowOffset(String subrowOffset) {
        this.subrowOffset = subrowOffset;
    }

    public String getSubrowSeperatorColor() {
        return subrowSeperatorColor;
    }

    public void setSubrowSeperatorColor(String subrowSeperatorColor) {
        this.subrowSeperatorColor = subrowSeperatorColor;
    }

    public String getSubrowFontUpperCase() {
        return subrowFontUpperCase;
    }

    public void setSubrowFontUpperCase(String subrowFontUpperCase) {
        this.subrowFontUpperCase = subrowFontUpperCase;
    }
}

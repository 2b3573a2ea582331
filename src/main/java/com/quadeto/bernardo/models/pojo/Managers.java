/*
 * Holds one manager record as text fields plus a list of pictures, each set and read through plain
 * accessors with no checks. Pictures are added through the list returned by getManagerPictures.
 * The class is Serializable and its list holds PlayerPicture objects, which are Serializable
 * through NewsPicture, so a manager with pictures can be serialized whole.
 */
package com.quadeto.bernardo.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coach or staff member of the main data file.
 */
public class Managers implements Serializable {

    /**
     * Every text field starts as "", so its getter returns "" rather than null until a setter
     * stores something else; managerAge and managerBirth are kept as text, so no date or number
     * parsing happens here.
     */
    private String managerID = "";
    private String teamIdx = "";
    private String managerName = "";
    private String managerNickName = "";
    private String managernation = "";
    private String managerAge = "";
    private String managerBirth = "";
    private String pastClub = "";
    private String managerPosition = "";
    /**
     * Created once and never replaced; getManagerPictures hands out this same live list, so
     * pictures a caller adds stay on the object.
     */
    private ArrayList<PlayerPicture> managerPictures = new ArrayList<>();

    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }

    public String getTeamIdx() {
        return teamIdx;
    }

    public void setTeamIdx(String teamIdx) {
        this.teamIdx = teamIdx;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerNickName() {
        return managerNickName;
    }

    public void setManagerNickName(String managerNickName) {
        this.managerNickName = managerNickName;
    }

    public String getManagernation() {
        return managernation;
    }

    public void setManagernation(String managernation) {
        this.managernation = managernation;
    }

    public String getManagerAge() {
        return managerAge;
    }

    public void setManagerAge(String managerAge) {
        this.managerAge = managerAge;
    }

    public String getManagerBirth() {
        return managerBirth;
    }

    public void setManagerBirth(String managerBirth) {
        this.managerBirth = managerBirth;
    }

    public String getPastClub() {
        return pastClub;
    }

    public void setPastClub(String pastClub) {
        this.pastClub = pastClub;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public void setManagerPosition(String managerPosition) {
        this.managerPosition = managerPosition;
    }

    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }
}

/*
 * A mutable holder of string fields with a getter and setter for each. Two groups share the class:
 * the home and menu lists use id, name, result, next time, result time, picture and type, while
 * the result list uses list result, list time, result date and gametype. Nothing is validated, and
 * unset fields stay null.
 */
package com.galratec.khabarsatiya;

public class GameData {

    private String GameID;
    private String GameName;
    private  String GameResult;
   private String GameNextTime;
    private  String GameResultTime;
    private  String img_gamepic;

    private  String ListResult;
    private String ListResultTime;
    private String GameResultDate;
    /**
     * Read by HomeAdapter to choose its time layout; the result list reads the separate gametype
     * field instead.
     */
    private String type;
    /**
     * Filled from each result record's "gametype" key and compared with "1" in ResultListAdapter.
     */
    private String gametype;

    public String getGametype() {
        return gametype;
    }

    public void setGametype(String gametype) {
        this.gametype = gametype;
    }

    public String getGameResultDate() {
        return GameResultDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the result record's "gamedate" value, despite the different parameter name.
     */
    public void setGameResultDate(String listResultDate) {
        GameResultDate = listResultDate;
    }

    /**
     * Holds the picture location that Picasso loads in HomeAdapter.
     */
    public String getImg_gamepic() {
        return img_gamepic;
    }

    public void setImg_gamepic(String img_gamepic) {
        this.img_gamepic = img_gamepic;
    }

    /**
     * Holds a record's own time, which the result list shows only for types other than "1".
     */
    public String getListResultTime() {
        return ListResultTime;
    }

    public void setListResultTime(String listResultTime) {
        ListResultTime = listResultTime;
    }

    public String getListResult() {
        return ListResult;
    }

    public void setListResult(String listResult) {
        ListResult = listResult;
    }

    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public String getGameResult() {
        return GameResult;
    }

    public void setGameResult(String gameResult) {
        GameResult = gameResult;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public String getGameNextTime() {
        return GameNextTime;
    }

    public void setGameNextTime(String gameNextTime) {
        GameNextTime = gameNextTime;
    }

    /**
     * Copied into helper.GameResultTime by MenuAdapter on tap.
     */
    public String getGameResultTime() {
        return GameResultTime;
    }

    public void setGameResultTime(String gameResultTime) {
        GameResultTime = gameResultTime;
    }


}

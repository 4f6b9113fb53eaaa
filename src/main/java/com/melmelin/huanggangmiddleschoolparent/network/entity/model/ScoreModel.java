/*
 * Plain holder of one subject's highest and mean scores, both stored as Strings. Unlike most
 * models in this package, it does not extend BaseModel.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

public class ScoreModel {

    private String subject;
    private String highestScore;
    private String meanScore;

    /**
     * The no-argument constructor leaves every field null, so the object can be filled through
     * setters instead.
     */
    public ScoreModel() {
    }

    public ScoreModel(String subject, String highestScore, String meanScore) {
        this.subject = subject;
        this.highestScore = highestScore;
        this.meanScore = meanScore;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(String highestScore) {
        this.highestScore = highestScore;
    }

    public String getMeanScore() {
        return meanScore;
    }

    public void setMeanScore(String meanScore) {
        this.meanScore = meanScore;
    }

}

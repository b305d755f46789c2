/*
 * Plain holder for one fixture: the constructor stores the four strings unchecked, so null or
 * empty values pass straight through to the getters, and nothing in the class reassigns them
 * afterwards.
 */
package com.garlarex.league.live.matches.scedule.model;

/**
 * One fixture of the schedule: the two team names, the date and the venue, all as plain text.
 */
public class Match {
    private String teamA;
    private String teamB;
    private String date;
    private String venue;

    public Match(String teamA, String teamB, String date, String venue) {
        this.teamA = teamA;
        this.teamB = teamB;
        this.date = date;
        this.venue = venue;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getDate() {
        return date;
    }

    public String getVenue() {
        return venue;
    }
}

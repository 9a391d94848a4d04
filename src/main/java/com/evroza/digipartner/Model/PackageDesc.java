/*
 * Holds a titled package description with an int type and a list of Duration entries. Each entry's
 * leads, reach and impression figures are stored with a unit word already attached.
 */
package com.evroza.digipartner.Model;

import java.util.List;

public class PackageDesc {

    private String title;
    private List<Duration> durations;
    private int type;

    public PackageDesc(String title, List<Duration> durations, int type) {
        this.title = title;
        this.durations = durations;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    public int getType() {
        return type;
    }

    public static class Duration {
        private String leads, reaches, impression;

        /**
         * A unit word is appended to each argument. For example, ("50", "2000", "10000") gives "50
         * Leads", "2000 Reach" and "10000 Impression". A null argument becomes "null Leads".
         */
        public Duration(String leads, String reaches, String impression) {
            this.leads = leads + " Leads";
            this.reaches = reaches + " Reach";
            this.impression = impression + " Impression";
        }

        public String getLeads() {
            return leads;
        }

        public String getReaches() {
            return reaches;
        }

        public String getImpression() {
            return impression;
        }
    }
}

/*
 * Wraps a dotted numeric version string and orders versions part by part as integers, treating
 * missing trailing parts as 0. equals and hashCode follow the same rule.
 */
package com.ralrelio.component.base.model.base;

public class Version implements Comparable<Version> {

    public String version;

    public Version(String version) {
        if(version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Only digits separated by single dots pass, e.g. "1.2.10"; "1.", ".1", "v1" and "" all
        // throw.
        if(!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    public final String get() {
      return this.version;
    }

    @Override
    public int compareTo(Version that) {
        if(that == null)
            return 1;
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        // Shorter versions are padded with 0, so "1.2" equals "1.2.0", and parts compare as
        // numbers, so "1.10" is greater than "1.9". A part above Integer.MAX_VALUE throws
        // NumberFormatException.
        int length = Math.max(thisParts.length, thatParts.length);
        for(int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if(thisPart < thatPart)
                return -1;
            if(thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if(this == that)
            return true;
        if(that == null)
            return false;
        if(Version.class != that.getClass())
            return false;
        return this.compareTo((Version) that) == 0;
    }

    @Override
    public int hashCode() {
        String[] parts = this.get().split("\\.");
        // Trailing zero parts are skipped, matching compareTo.
        int end = parts.length;
        while(end > 0 && Integer.parseInt(parts[end - 1]) == 0)
            end--;
        // Example: "1.2" and "1.2.0" both give 31 * 32 + 2 = 994.
        int hash = 1;
        for(int i = 0; i < end; i++)
            hash = 31 * hash + Integer.parseInt(parts[i]);
        return hash;
    }

}

/*
 * Holds one stage segment: lines finished, lines total, and the closing line's state.
 */
package com.ralrelio.xiaodupi.model.profession;

import java.io.Serializable;

public class ProfessionProgress implements Serializable {
    public int currentProgress;
    public int totalProgress;
    public boolean dotIsFinish;
}

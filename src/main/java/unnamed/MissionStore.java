/*
 * Holds one process-wide current mission in a static field that each setter call replaces.
 */
package unnamed;

import com.ralrelio.component.base.model.mission.MissionExp;

public class MissionStore {
  public static MissionExp currentMission;

  public static void setCurrentMission(MissionExp currentMission) {
    MissionStore.currentMission = currentMission;
  }
}

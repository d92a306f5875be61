package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the app resumes.
 */
public class CallAppResumeEvent {
}

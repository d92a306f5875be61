// Stand-in for the OPPO (heytap) push SDK's CompatibleDataMessageCallbackService (vendor push, not
// served here), written from OppoPushMessageService: the same delivery as
// DataMessageCallbackService, for the older push service.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}

/*
 * Callbacks a tuning screen implements. Five take tuning output events that TuningInput2Event has
 * already decoded, one call per packet. The rest handle GUI actions: paging, menu and setup
 * choices, steering commands, parameter edits, graph control and window adjustments.
 */
package com.lorrorix.bighorn.vehicle.tuning;

import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_GRAPH_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_NAVIGATION_INFO_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_PARAM_Event;
import com.lorrorix.bighorn.vehicle.tuning.japi.JAPI_TUNING_OUT_STATUS_Event;

public interface ITuningApplet
{
	/**
	 * Gets an event whose fields were read from the bytes after the event selector. The same holds
	 * for the other four event callbacks.
	 */
	void onGraphEvt( JAPI_TUNING_OUT_GRAPH_Event graphEvt );

	void onStatusEvt( JAPI_TUNING_OUT_STATUS_Event statusEvt );

	void onNavigationEvt( JAPI_TUNING_OUT_NAVIGATION_INFO_Event navEvent );

	void onParamEvt( JAPI_TUNING_OUT_PARAM_Event paramEvent );

	void onKickoutMessageEvt( JAPI_TUNING_OUT_KICKOUT_MESSAGE_Event kickoutMessageEvent );

	// GUI handlers
	void onPrevious();

	void onNext();

	void onCenter();

	void onMenuSetup();

	void onMenuSteering();

	void onMenuHeading();

	void onMenuLateralError();

	void onMenuLineAcquisition();

	void onSetupSetA();

	void onSetupSetB();

	void onSetupSetH();

	void onBigLeftCmd();

	void onSmallLeftCmd();

	void onCenterCmd();

	void onSmallRightCmd();

	void onBigRightCmd();

	/**
	 * Runs after the steering command handlers above it. From here on, the handlers cover
	 * parameter stepping, the graph and the test windows.
	 */
	void onGoStop();

	void onPreviousParam();

	void onNextParam();

	void onDecreaseValue();

	void onIncreaseValue();

	void onFreezeGraph();

	void onClearGraph();

	void onExportGraph();

	void onAdvanced();

	void onDecreaseLineAcqTest();

	void onIncreaseLineAcqTest();

	void onDecreaseTWin();

	void onIncreaseTWin();

	void onDecreaseDWin();

	void onIncreaseDWin();
}

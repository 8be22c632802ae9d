package com.ixneren.reader.model.base;

/*"commonMonthEndTime": "string",
		"commonMonthEndTimeStemp": 0,
		"monthType": 0,
		"superMonthEndTime": "string",
		"superMonthEndTimeStemp": 0,
		"updateTime": "string",
		"updateTimeStemp": 0,
		"userId": 0*/
public class UserMonthInfo {
	public String commonMonthEndTime;
	/**
	 * Each time is kept as a String and, separately, as a long Stemp value. Nothing here keeps the
	 * two in sync.
	 */
	public long commonMonthEndTimeStemp;
	public int monthType;
	public String superMonthEndTime;
	public long superMonthEndTimeStemp;
	public String updateTime;
	public long updateTimeStemp;
	public int userId;
}

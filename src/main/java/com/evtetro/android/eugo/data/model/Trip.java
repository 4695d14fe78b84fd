/*
 * Serializable travel-route record for one user, holding ids, a route name and a list of
 * ScenicSpotsList entries. getScenicSpotsInfo does not return a stored value; it takes the first
 * entry of the list. getScenicSpotsList never returns null: for a null field it returns a new
 * empty list, and that list is not kept in this object.
 */
package com.evtetro.android.eugo.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 旅游线路信息
 */
public class Trip implements Serializable {
	// 主键
	private String id;
	// 景区信息
	private ScenicSpotsList scenicSpotsInfo;
	// 旅游线路主键id
	private String travelLineId;
	// 用户id
	private long userId;
	// 旅游线路名称
	private String travelLineName;
	// 景区列表信息
	private List<ScenicSpotsList> scenicSpotsList;

	/**
	 * Returns element 0 when the list has entries, for example the first of two spots. It returns
	 * null when the list is null or empty, so callers must check for null.
	 */
	public ScenicSpotsList getScenicSpotsInfo() {
		if (scenicSpotsList != null && scenicSpotsList.size() > 0) {
			return scenicSpotsList.get(0);
		}
		return null;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setTravelLineId(String travelLineId) {
		this.travelLineId = travelLineId;
	}

	public String getTravelLineId() {
		return this.travelLineId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getUserId() {
		return this.userId;
	}

	public void setTravelLineName(String travelLineName) {
		this.travelLineName = travelLineName;
	}

	public String getTravelLineName() {
		return this.travelLineName;
	}

	public void setScenicSpotsList(List<ScenicSpotsList> scenicSpotsList) {
		this.scenicSpotsList = scenicSpotsList;
	}

	/**
	 * When the field is null, each call builds a new ArrayList, so anything added to it is lost;
	 * call setScenicSpotsList to store a list.
	 */
	public List<ScenicSpotsList> getScenicSpotsList() {
		return null == scenicSpotsList ? new ArrayList<>() : this.scenicSpotsList;
	}

	@Override
	public String toString() {
		// scenicSpotsInfo is left out; the list it comes from is printed instead.
		return "Trip{" +
				"id='" + id + '\'' +
				", travelLineId='" + travelLineId + '\'' +
				", userId=" + userId +
				", travelLineName='" + travelLineName + '\'' +
				", scenicSpotsList=" + scenicSpotsList +
				'}';
	}
}

/*
 * Holds the listing fields of one house that the list, detail and commit code read and write, and
 * is the base type of the rental, report and extra-info models. Many members are second names for
 * the same field, and each alias just forwards to the main getter or setter, so a value written
 * through one name is seen through all the others. Equality and hashing go by id alone, so two
 * objects with the same id count as one in hash-based collections whatever their other fields
 * hold. The images holder is created with the object and has no setter.
 */
package com.mellerel.bus.model;

import com.base.lib.cache.image.ImageHolder;
import com.base.lib.model.ListItem;

public class HouseBaseInfo2 implements ListItem {
	private long   id;
	private String title;
	private String address;
	private double size;
	private int    roomCount;
	private int    hallCount;
	private String orientation;
	private int    storey;
	private int    totalStorey;
	private String decoration;
	private String buildingType;
	private int    balconyCount;
	private int    toiletCount;
	private long   updateTime;
	private String region;
	private ImageHolder images = new ImageHolder();
	/**
	 * Null until setDetail is called; getDetail returns whatever was last set.
	 */
	private HouseDetail detail;
	/** The estate the house stands in: its name (JSON "area") and id. */
	private String area;
	/**
	 * Written by setAreaId and setTimestamp and read by getAreaId, getAreaType and getStoreId, so
	 * all five share this one value.
	 */
	private long   areaId;

	public ImageHolder getImages() {
		return images;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public void setRoomCount(int houseroomCount) {
		this.roomCount = houseroomCount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setDetail(HouseDetail detail) {
		this.detail = detail;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public long getId() {
		return id;
	}

	public void setHallCount(int saloonCount) {
		this.hallCount = saloonCount;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public String getText() {
		return title;
	}

	public void setBalconyCount(int balconyCount) {
		this.balconyCount = balconyCount;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getAddress() {
		return address;
	}

	public void setToiletCount(int toiletCount) {
		this.toiletCount = toiletCount;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public double getSize() {
		return size;
	}

	public void setStorey(int storey) {
		this.storey = storey;
	}

	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}

	/**
	 * Two objects are equal exactly when their id fields match; title, address and every other
	 * field are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// instanceof lets subclasses through, so a RentalHouse and a plain HouseBaseInfo2 with the
		// same id compare equal here.
		if (!(obj instanceof HouseBaseInfo2)) {
			return false;
		}
		HouseBaseInfo2 info = (HouseBaseInfo2) obj;
		if (id != info.id) {
			return false;
		}
		return true;
	}

	public String getRegion() {
		return region;
	}

	public void setTotalStorey(int totalStorey) {
		this.totalStorey = totalStorey;
	}

	public void setBuildingType(String buildingType) {
		this.buildingType = buildingType;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getRoomCount() {
		return roomCount;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its high and low halves, then adds 31. For
		// example, id 5 gives 36, and id 4294967296 (1 << 32) XORs down to 1, giving 32. Because
		// it reads the same field as equals, equal objects always hash alike.
		return 31 + (int) (id ^ (id >>> 32));
	}

	public int getHallCount() {
		return hallCount;
	}

	public int getBalconyCount() {
		return balconyCount;
	}

	public int getToiletCount() {
		return toiletCount;
	}

	public String getOrientation() {
		return orientation;
	}

	public int getStorey() {
		return storey;
	}

	public int getTotalStorey() {
		return totalStorey;
	}

	public String getDecoration() {
		return decoration;
	}

	public String getBuildingType() {
		return buildingType;
	}

	public HouseDetail getDetail() {
		return detail;
	}

	public String getTitle() {
		return title;
	}

	/** The estate name; the parsers set it from "area", the screens read it as the area name. */
	public void setArea(String area) {
		// Writes only the estate name, unlike setAreaName, which also copies it into region. The
		// setArea(double) overload below writes the floor space instead, and Java picks between
		// the two by the argument's type.
		this.area = area;
	}

	/** The parsers' "area" is also the region the list rows and the detail show. */
	public void setAreaName(String areaName) {
		this.area = areaName;
		this.region = areaName;
	}

	public String getAreaName() {
		return area;
	}

	/** The screens call the floor space the area. */
	public void setArea(double size) {
		setSize(size);
	}

	/**
	 * Returns the floor space, not the estate name; getAreaName and getCommunity return the name.
	 */
	public double getArea() {
		return getSize();
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public long getAreaId() {
		return areaId;
	}

	/* The names the parsers and the request builder use for the counts and pictures above. */
	public void setRooms(int rooms) { setRoomCount(rooms); }
	public void setHalls(int halls) { setHallCount(halls); }
	public void setBalcony(int balcony) { setBalconyCount(balcony); }
	public void setToilet(int toilet) { setToiletCount(toilet); }
	public int getSaloonCount() { return getHallCount(); }
	public ImageHolder getImageCache() { return getImages(); }

	@Override
	public String toString() {
		// Prints the size, count, storey and building fields, labelling the counts houseroomCount
		// and saloonCount. Region, area, areaId, updateTime, detail and images are not included.
		return "HouseBaseInfo [id=" + id + ", title=" + title + ", address=" + address + ", size=" + size
				+ ", houseroomCount=" + roomCount + ", saloonCount=" + hallCount + ", orientation=" + orientation
				+ ", storey=" + storey + ", totalStorey=" + totalStorey + ", decoration=" + decoration
				+ ", buildingType=" + buildingType + ", balconyCount=" + balconyCount + ", toiletCount=" + toiletCount
				+ "]";
	}

	/* The names the list, detail and commit screens use for the members above. */
	public String getCommunity() { return getAreaName(); }
	public String getDistrict() { return getRegion(); }
	public int getRooms() { return getRoomCount(); }
	public int getRoomNum() { return getRoomCount(); }
	public int getHalls() { return getHallCount(); }
	public int getHallNum() { return getHallCount(); }
	public int getSaloons() { return getHallCount(); }
	public void setSaloons(int halls) { setHallCount(halls); }
	public int getToilets() { return getToiletCount(); }
	public void setToilets(int toilets) { setToiletCount(toilets); }
	public int getBalconies() { return getBalconyCount(); }
	public void setBalconies(int balconies) { setBalconyCount(balconies); }
	/**
	 * Returns storey here; HouseExtraInfo overrides this to return its own floor field instead.
	 */
	public int getFloor() { return getStorey(); }
	public int getTotalFloors() { return getTotalStorey(); }
	/**
	 * These four image getters and getImageCache all return the same holder as getImages.
	 */
	public ImageHolder getImageKey() { return getImages(); }
	public ImageHolder getIconUrl() { return getImages(); }
	public ImageHolder getCoverUrl() { return getImages(); }
	public ImageHolder getImage() { return getImages(); }
	/**
	 * Returns the estate id, the same value as getAreaId and getStoreId.
	 */
	public long getAreaType() { return getAreaId(); }
	/** The estate picked for a commit: SearchTag keeps its id as the timestamp. */
	public void setTimestamp(long areaId) { setAreaId(areaId); }
	/** The estate whose agency stores a commit is handed to. */
	public long getStoreId() { return getAreaId(); }
	/** The commit screens call the title the description. */
	public String getDescription() { return getTitle(); }
	public void setDescription(String description) { setTitle(description); }
}

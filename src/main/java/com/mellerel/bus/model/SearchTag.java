/*
 * A search keyword with a timestamp. Equality and hash depend on the keyword text alone, so sets
 * and list lookups treat repeated keywords as one, however their timestamps differ.
 */
package com.mellerel.bus.model;

/**
 * 搜索标签
 * 
 */
public class SearchTag {

	/**
	 * Has no setter, so the text is fixed after construction. The hash therefore stays stable
	 * while a tag sits in a HashSet, even when setTimestamp changes it.
	 */
	private String tag;

	private long timestamp;

	/**
	 * Leaves tag null and timestamp 0.
	 */
	public SearchTag() {
	}

	public SearchTag(String tag) {
		this.tag = tag;
	}

	public SearchTag(String tag, long timestamp) {
		this.tag = tag;
		this.timestamp = timestamp;
	}

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SearchTag))
			return false;
		SearchTag other = (SearchTag) obj;
		// Two null tags are equal. Example: new SearchTag("a", 1) equals new SearchTag("a", 2).
		if (tag == null) {
			if (other.tag != null)
				return false;
		} else if (!tag.equals(other.tag))
			return false;
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null tag hashes to 31.
		result = prime * result + ((tag == null) ? 0 : tag.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Omits the timestamp.
		return "SearchTag [tag=" + tag + "]";
	}

}

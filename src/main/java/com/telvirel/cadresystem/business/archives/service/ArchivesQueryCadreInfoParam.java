/*
 * Spring-managed holder of sync progress: an end flag that starts true, a total and a sync
 * counter, with plain getters and setters and a toString that prints all three.
 */
package com.telvirel.cadresystem.business.archives.service;

import org.springframework.stereotype.Component;

@Component
public class ArchivesQueryCadreInfoParam {
	//是否结束
	private boolean isEnd = true;
	/**
	 * These Long wrappers stay null until they are set.
	 */
	private Long total;
	private Long synchronizerCount;//同步计数器
	public boolean isEnd() {
		return isEnd;
	}
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
	public Long getTotal() {
		return total;
	}
	public void setTotal(Long total) {
		this.total = total;
	}
	public Long getSynchronizerCount() {
		return synchronizerCount;
	}
	public void setSynchronizerCount(Long synchronizerCount) {
		this.synchronizerCount = synchronizerCount;
	}
	@Override
	public String toString() {
		return "ArchivesQueryCadreInfoParam [isEnd=" + isEnd + ", total=" + total + ", synchronizerCount="
				+ synchronizerCount + "]";
	}

}

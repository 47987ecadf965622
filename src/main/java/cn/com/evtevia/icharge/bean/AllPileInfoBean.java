/*
 * Holds one page of charging-pile results: the page number, how many piles this page carries, the
 * overall total and a list of Pile_info entries. Each entry has a name, identifiers, float
 * coordinates and several integer codes.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class AllPileInfoBean {

	/**
	 * 页码数
	 */
	int page_num;
	/**
	 * 本页的充电桩大小
	 */
	int pile_size;
	/**
	 * 充电桩的总数
	 */
	int pile_total;

	/**
	 * Null until set; nothing here checks that its length matches pile_size or that pile_total is
	 * at least pile_size.
	 */
	List<Pile_info> pile_info;

	public int getPage_num() {
		return page_num;
	}

	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}

	public int getPile_size() {
		return pile_size;
	}

	public void setPile_size(int pile_size) {
		this.pile_size = pile_size;
	}

	public int getPile_total() {
		return pile_total;
	}

	public void setPile_total(int pile_total) {
		this.pile_total = pile_total;
	}

	public List<Pile_info> getPile_info() {
		return pile_info;
	}

	public void setPile_info(List<Pile_info> pile_info) {
		this.pile_info = pile_info;
	}

	@Override
	public String toString() {
		// The nested entries appear through Pile_info.toString, since concatenation calls toString
		// on the list.
		return "Test [page_num=" + page_num + ", pile_size=" + pile_size + ", pile_total=" + pile_total + ", pile_info="
				+ pile_info + "]";
	}

	/**
	 * An inner, non-static class, so code that creates one directly needs an enclosing instance,
	 * as in bean.new Pile_info().
	 */
	public class Pile_info {
		/**
		 * 充电桩是否开放
		 */
		String is_open;
		String lid;
		String tid;
		String name;
		/**
		 * A float keeps about seven significant digits, so a longitude of 116.371009 is held as
		 * roughly 116.37101.
		 */
		float lng;
		float lati;
		int stat;
		int flag;
		int tty;
		String ope;
		int odr;

		public String getIs_open() {
			return is_open;
		}

		public void setIs_open(String is_open) {
			this.is_open = is_open;
		}

		public String getLid() {
			return lid;
		}

		public void setLid(String lid) {
			this.lid = lid;
		}

		public String getTid() {
			return tid;
		}

		public void setTid(String tid) {
			this.tid = tid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public float getLng() {
			return lng;
		}

		public void setLng(float lng) {
			this.lng = lng;
		}

		public float getLati() {
			return lati;
		}

		public void setLati(float lati) {
			this.lati = lati;
		}

		public int getStat() {
			return stat;
		}

		public void setStat(int stat) {
			this.stat = stat;
		}

		public int getFlag() {
			return flag;
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}

		public int getTty() {
			return tty;
		}

		public void setTty(int tty) {
			this.tty = tty;
		}

		public String getOpe() {
			return ope;
		}

		public void setOpe(String ope) {
			this.ope = ope;
		}

		public int getOdr() {
			return odr;
		}

		public void setOdr(int odr) {
			this.odr = odr;
		}

		@Override
		public String toString() {
			return "Pile_info [is_open=" + is_open + ", lid=" + lid + ", tid=" + tid + ", name=" + name + ", lng=" + lng
					+ ", lati=" + lati + ", stat=" + stat + ", flag=" + flag + ", tty=" + tty + ", ope=" + ope
					+ ", odr=" + odr + "]";
		}

	}

}

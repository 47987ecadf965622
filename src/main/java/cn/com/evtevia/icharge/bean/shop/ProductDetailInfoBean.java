/*
 * Holds the full detail of one shop product: its number, cover image, name, summary and detail
 * text, a list of payment ways, a list of carousel images and one block of review counts. The
 * counts for payment ways and images are separate fields beside their lists, and nothing here
 * checks that they match. Imgs and Coms are inner non-static classes, so each instance belongs to
 * an enclosing ProductDetailInfoBean.
 */
package cn.com.evtevia.icharge.bean.shop;

import java.util.List;

public class ProductDetailInfoBean {
	//商品编号
		String spno; 
		//商品支付方式数量
		long   paycnt;   
		//商品支付方式
		List<PayWay>  payway;
		//封面图URL
		String  img;
		//轮播图数量
		long    imgscnt;
		//轮播图信息
		List<Imgs>  imgs;
		//商品名称
		String  spname;
		//商品摘要信息
		String  info;
		//商品详细信息
		String  detail;
		//商品评论信息
		Coms    coms;
		
		
		
		
		
		public String getSpno() {
			return spno;
		}
		public void setSpno(String spno) {
			this.spno = spno;
		}
		/**
		 * Stored as given and not tied to payway, so a list of 3 entries with paycnt 2 is kept
		 * unchanged; looping by the list size does not depend on this count.
		 */
		public long getPaycnt() {
			return paycnt;
		}
		public void setPaycnt(long paycnt) {
			this.paycnt = paycnt;
		}
		/**
		 * Returns the stored list itself, so changes made through it show in this bean; it is null
		 * until setPayway runs.
		 */
		public List<PayWay> getPayway() {
			return payway;
		}
		public void setPayway(List<PayWay> payway) {
			this.payway = payway;
		}
		public String getImg() {
			return img;
		}
		public void setImg(String img) {
			this.img = img;
		}
		/**
		 * Like paycnt, this count is independent of the imgs list and is not checked against its
		 * size.
		 */
		public long getImgscnt() {
			return imgscnt;
		}
		public void setImgscnt(long imgscnt) {
			this.imgscnt = imgscnt;
		}
		public List<Imgs> getImgs() {
			return imgs;
		}
		public void setImgs(List<Imgs> imgs) {
			this.imgs = imgs;
		}
		public String getSpname() {
			return spname;
		}
		public void setSpname(String spname) {
			this.spname = spname;
		}
		public String getInfo() {
			return info;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public String getDetail() {
			return detail;
		}
		public void setDetail(String detail) {
			this.detail = detail;
		}
		public Coms getComs() {
			return coms;
		}
		public void setComs(Coms coms) {
			this.coms = coms;
		}
		
		
		
		
		
		@Override
		public String toString() {
			return "ProductDetailInfoBean [spno=" + spno + ", paycnt="
					+ paycnt + ", payway=" + payway + ", img=" + img
					+ ", imgscnt=" + imgscnt + ", imgs=" + imgs + ", spname="
					+ spname + ", info=" + info + ", detail=" + detail
					+ ", coms=" + coms + "]";
		}





		/**
		 * Non-static, so creating one needs an enclosing bean, as in detail.new Imgs(); indexnum
		 * carries the image's position in the carousel.
		 */
		public class Imgs {
			//图片序号
			long    indexnum; 
			//图片地址
			String  url;
			
			
			public long getIndexnum() {
				return indexnum;
			}
			public void setIndexnum(long indexnum) {
				this.indexnum = indexnum;
			}
			public String getUrl() {
				return url;
			}
			public void setUrl(String url) {
				this.url = url;
			}
			
			
			@Override
			public String toString() {
				return "Imgs [indexnum=" + indexnum + ", url=" + url + "]";
			}
			
		}
		
		/**
		 * Keeps review counts per grade and a total as separate longs; com_total is set on its own
		 * and is not computed from the four grade counts.
		 */
		public class Coms {
			//商品评论信息好评数量
			long 	com_good;
			//商品评论信息满意数
			long 	com_sat;
			//商品评论信息中评数量
			long 	com_mid;
			//商品评论信息差评数量
			long 	com_bad;
			//商品评论总数
			long 	com_total;
			
			
			
			public long getCom_good() {
				return com_good;
			}
			public void setCom_good(long com_good) {
				this.com_good = com_good;
			}
			public long getCom_sat() {
				return com_sat;
			}
			public void setCom_sat(long com_sat) {
				this.com_sat = com_sat;
			}
			public long getCom_mid() {
				return com_mid;
			}
			public void setCom_mid(long com_mid) {
				this.com_mid = com_mid;
			}
			public long getCom_bad() {
				return com_bad;
			}
			public void setCom_bad(long com_bad) {
				this.com_bad = com_bad;
			}
			/**
			 * Returns exactly what setCom_total stored, so with good 3, sat 1, mid 0, bad 1 it can
			 * still read 0 if never set.
			 */
			public long getCom_total() {
				return com_total;
			}
			public void setCom_total(long com_total) {
				this.com_total = com_total;
			}
			
			
			
			@Override
			public String toString() {
				return "Coms [com_good=" + com_good + ", com_sat=" + com_sat
						+ ", com_mid=" + com_mid + ", com_bad=" + com_bad
						+ ", com_total=" + com_total + "]";
			}
		}
}

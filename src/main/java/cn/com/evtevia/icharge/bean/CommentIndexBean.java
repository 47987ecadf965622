/*
 * Wraps a list of Comment_index entries, each holding one name string. Comment_index is a
 * non-static inner class, so every entry needs an enclosing CommentIndexBean instance.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

public class CommentIndexBean {
	List<Comment_index> comment_index;

	public List<Comment_index> getComment_index() {
		return comment_index;
	}
	public void setComment_index(List<Comment_index> comment_index) {
		this.comment_index = comment_index;
	}
	@Override
	public String toString() {
		return "CommentIndexBean [comment_index=" + comment_index + "]";
	}
	
	public class Comment_index{
		String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "Comment_index [name=" + name + "]";
		}
		
	}
}

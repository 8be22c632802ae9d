/*
 * Named book zone. data gives the zone's name, title and type, plus a list of entries that each
 * carry only a book id as a string.
 */
package com.ixneren.reader.model;

import java.util.List;

public class SpecifyBooksResult extends BaseBean {

	/**
	 * data : {"name":"1.成名书专区","title":"1.成名书专区","type":"3","lists":[{"bookId":"3735092"},{"bookId":"3736297"},{"bookId":"3733559"}]}
	 */

	public SpecifyBooksResultData data;

	public class SpecifyBooksResultData {
		/**
		 * name : 1.成名书专区
		 * title : 1.成名书专区
		 * type : 3
		 * lists : [{"bookId":"3735092"},{"bookId":"3736297"},{"bookId":"3733559"}]
		 */

		public String name;
		public String title;
		/**
		 * type is a string here, as in "3", so compare it as text rather than as a number.
		 */
		public String type;
		public List<SpecifyBooksData> lists;

	}

	public class SpecifyBooksData {

		/**
		 * bookId : 3735092
		 */

		public String bookId;
	}
}

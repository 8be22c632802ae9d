package app.wheel;

/**
 * 通过一个接口能够抽象的拿wheel 的内容
 */
public interface WheelAdapter {

	/**
	 * 获取长度
	 * @return the wheel size
	 */
	int getItemCount();

	/**
	 * 获取最大长度
	 * @return the maximum length of item string
	 */
	int getMaxLength();

	/**
	 * 获取item的条目
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);
}

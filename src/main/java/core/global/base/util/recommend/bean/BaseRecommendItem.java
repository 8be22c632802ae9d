package core.global.base.util.recommend.bean;

public class BaseRecommendItem {
}

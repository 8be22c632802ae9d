package test.greenDAO.bean;

/**
 * One play session of an audio chapter, kept until it is reported to the server.
 */
public class AudioPlayLog {
    public Long id;
    public Long startedAt;
    public Long endedAt;
    public Boolean playOver;
    public String playMediaId;
    public Integer breakSecond;
    public Integer albumId;
    public Integer audioId;
    public Integer length;
    public Boolean closeScreen;
    public Boolean audition;
    public String audioName;
    public Integer sequence;
    public Integer previousAudioId;
    public Integer nextAudioId;
    public Integer userId;

    public AudioPlayLog() {
    }

    public AudioPlayLog(Long id) {
        this.id = id;
    }

    public AudioPlayLog(Long id, Long startedAt, Long endedAt, Boolean playOver, String playMediaId, Integer breakSecond, Integer albumId, Integer audioId, Integer length, Boolean closeScreen, Boolean audition, String audioName, Integer sequence, Integer previousAudioId, Integer nextAudioId, Integer userId) {
        this.id = id;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.playOver = playOver;
        this.playMediaId = playMediaId;
        this.breakSecond = breakSecond;
        this.albumId = albumId;
        this.audioId = audioId;
        this.length = length;
        this.closeScreen = closeScreen;
        this.audition = audition;
        this.audioName = audioName;
        this.sequence = sequence;
        this.previousAudioId = previousAudioId;
        this.nextAudioId = nextAudioId;
        this.userId = userId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStartedAt() {
        return this.startedAt;
    }

    public void setStartedAt(Long startedAt) {
        this.startedAt = startedAt;
    }

    public Long getEndedAt() {
        return this.endedAt;
    }

    public void setEndedAt(Long endedAt) {
        this.endedAt = endedAt;
    }

    public Boolean getPlayOver() {
        return this.playOver;
    }

    public void setPlayOver(Boolean playOver) {
        this.playOver = playOver;
    }

    public String getPlayMediaId() {
        return this.playMediaId;
    }

    public void setPlayMediaId(String playMediaId) {
        this.playMediaId = playMediaId;
    }

    public Integer getBreakSecond() {
        return this.breakSecond;
    }

    public void setBreakSecond(Integer breakSecond) {
        this.breakSecond = breakSecond;
    }

    public Integer getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    public Integer getAudioId() {
        return this.audioId;
    }

    public void setAudioId(Integer audioId) {
        this.audioId = audioId;
    }

    public Integer getLength() {
        return this.length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Boolean getCloseScreen() {
        return this.closeScreen;
    }

    public void setCloseScreen(Boolean closeScreen) {
        this.closeScreen = closeScreen;
    }

    public Boolean getAudition() {
        return this.audition;
    }

    public void setAudition(Boolean audition) {
        this.audition = audition;
    }

    public String getAudioName() {
        return this.audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public Integer getSequence() {
        return this.sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getPreviousAudioId() {
        return this.previousAudioId;
    }

    public void setPreviousAudioId(Integer previousAudioId) {
        this.previousAudioId = previousAudioId;
    }

    public Integer getNextAudioId() {
        return this.nextAudioId;
    }

    public void setNextAudioId(Integer nextAudioId) {
        this.nextAudioId = nextAudioId;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

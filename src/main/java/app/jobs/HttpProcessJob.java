package app.jobs;

import c.s.a.a.i_2;

public class HttpProcessJob extends c.s.a.a.d_2 {

    public String tag;

    public HttpProcessJob(String tag) {
        super(new i_2(1).m().a("http_process"));
        this.tag = tag;
    }

    @Override
    public void m() {

    }

    /**
     * Only holds the job for two seconds. An interrupt ends the wait early and is ignored.
     */
    @Override
    public void o() throws Throwable {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {

        }
    }

    @Override
    public void n() {
    }
}

package app.jobs;

import android.content.Context;

import c.s.a.a.m_2;

public class CancelTimeJobs extends c.s.a.a.f_2 {
    public CancelTimeJobs(Context context) {
        super(context);
    }

    public CancelTimeJobs(Context context, String s) {
        super(context, s);
    }

    public CancelTimeJobs(Context context, c.s.a.a.o.a_2 aTask) {
        super(context, aTask);
    }

    /**
     * Only when not cancelled, calls u with ALL and "time". Any exception is ignored so the
     * superclass call still runs.
     */
    @Override
    public void a(boolean cancelled) {
        if (!cancelled) {
            try {
                u(m_2.ALL, "time");
            } catch (Exception unused) {
            }
        }
        super.a(cancelled);
    }
}

/*
 * Builds named daemon threads for a REST client's request pool, placing each in the security
 * manager's thread group when one is installed and otherwise in the caller's group. It also reads
 * an element's attachment holder and stores an archive in a shared registry field.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RestThreadFactory implements ThreadFactory {
	public static final int POOL_SIZE = 3 * 3;

	final RestClient restClient;

	final AtomicInteger threadNumber;

	final ThreadGroup group;

	static final int RETRY_LIMIT = 3;

	public Thread createThread(final Runnable runnable) {
		final Thread thread = new Thread(group, runnable, restClient.name + "-rest-request-" + threadNumber.getAndIncrement(), 0L);

		// Daemon threads do not keep the JVM running after other threads finish.
		thread.setDaemon(true);

		thread.setPriority(Thread.NORM_PRIORITY);

		return thread;
	}

	public static IntArrayHolder holderOf(Element element) {
		// Yields null when the element has no attachment.
		return element.attachment != null ? element.attachment.holder : null;
	}

	RestThreadFactory(RestClient client) {
		restClient = client;
		threadNumber = new AtomicInteger(1);
		SecurityManager securityManager = System.getSecurityManager();
		group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
	}

	@Override
	public Thread newThread(final Runnable runnable) {
		try {
			// getAndIncrement gives concurrent callers distinct numbers, starting at 1, e.g.
			// "api-rest-request-1".
			final Thread thread = new Thread(group, runnable, restClient.name + "-rest-request-" + threadNumber.getAndIncrement(), 0L);

			thread.setDaemon(true);

			thread.setPriority(Thread.NORM_PRIORITY);

			return thread;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "qd.newThread(" + ')');
		}
	}

	public static void setArchive(Archive2 archive, byte check) {
		try {
			Registry.archive = archive;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "qd.aq(" + ')');
		}
	}
}

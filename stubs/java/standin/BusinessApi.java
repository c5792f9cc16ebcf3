package standin;

/** The stand-in server's calls of one part of the app (see StandInServer). */
class BusinessApi {

	static void register(StandInServer server) {
	}
}

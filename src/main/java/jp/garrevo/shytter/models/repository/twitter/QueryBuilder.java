/*
 * Builds a twitter4j search Query step by step: from, to and or append terms to a text that build
 * trims and sets as the query string, while maxId, sinceId and resultType go straight onto the
 * wrapped Query.
 */
package jp.garrevo.shytter.models.repository.twitter;

import twitter4j.Query;

public class QueryBuilder {

    private Query query;

    private String queryStr;

    /**
     * Private so that instances come only from builder(), each starting with an empty term text
     * and a fresh Query.
     */
    private QueryBuilder() {
        this.query = new Query();
        queryStr = "";
    }

    public static QueryBuilder builder() {
        return new QueryBuilder();
    }

    public QueryBuilder from(String screenName) {
        queryStr += " from:" + screenName;
        return this;
    }

    public QueryBuilder to(String screenName) {
        queryStr += " to:" + screenName;
        return this;
    }

    public QueryBuilder or() {
        queryStr += " OR";
        return this;
    }

    public QueryBuilder maxId(long maxId) {
        query.setMaxId(maxId);
        return this;
    }

    public QueryBuilder sinceId(long sinceId) {
        query.setSinceId(sinceId);
        return this;
    }

    public QueryBuilder resultType(Query.ResultType resultType) {
        query.setResultType(resultType);
        return this;
    }

    /**
     * Returns the same Query object on every call; for example from("a").or().to("b") gives the
     * query text "from:a OR to:b".
     */
    public Query build() {
        // Each term starts with a space, so terms are separated however they are chained.
        this.query.query(queryStr.trim());
        return query;
    }
}
